/* Stand-in backend (see Backend.java): endpoints of the tickets area. */
package standin.backend;

final class TicketsApi {

	private TicketsApi() {
	}

	static void register() {
	}
}
