/* Stand-in backend (see Backend.java): endpoints of the airport area. */
package standin.backend;

final class AirportApi {

	private AirportApi() {
	}

	static void register() {
	}
}
