package network

/** A GeoNames searchJSON reply; "geonames" is absent when the server reports an error status. */
class GeoNamesResponse(val geonames: List<GeoNameModel>?)
