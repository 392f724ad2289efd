/*
 * Empty Gson target for a venue's contact block, so all its keys are ignored.
 */
package places.model.search;

public class Contact {
}
