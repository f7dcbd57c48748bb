package com.zalmefen.connect.maps;

/**
 * The outlets map screen; here only its name serves, as the tag of map outlet requests.
 */
public class OutletsMapController {
}
