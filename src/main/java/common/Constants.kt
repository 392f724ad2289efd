package common

object Constants {
    /** The GeoNames account name that place searches send as "username" (GeoNames' public demo account). */
    const val GEONAMES_USERNAME = "demo"
}
