package com.fenvatec.activity;

/**
 * How a route is travelled.
 */
enum TravelMode {
	FOOT, BUS, CAR
}
