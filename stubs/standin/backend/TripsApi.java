/* Stand-in backend (see Backend.java): endpoints of the trips area. */
package standin.backend;

final class TripsApi {

	private TripsApi() {
	}

	static void register() {
	}
}
