package com.fenberia.voice.navigation.traffic.status;

import java.util.Map;
import org.junit.rules.ExternalResource;
import stubserver.StubServer;

/** A JUnit rule: the stub web server on a free port, with every API's base-URL property pointing at it. */
public class TestServer extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        for (Map.Entry<String, String> base : StubServer.BASE_URLS.entrySet()) {
            System.setProperty(base.getKey(), server.url() + base.getValue());
        }
    }

    @Override
    protected void after() {
        server.stop();
        for (String property : StubServer.BASE_URLS.keySet()) System.clearProperty(property);
    }
}
