/*
 * Declares the class url, which has no fields, constructors or methods.
 */
package com.garlarix.airlinealliance.airport.util;

public class url {
}
