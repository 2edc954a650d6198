/* Stand-in backend (see Backend.java): endpoints of the common area. */
package standin.backend;

final class CommonApi {

	private CommonApi() {
	}

	static void register() {
	}
}
