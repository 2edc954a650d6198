/* Stand-in backend (see Backend.java): endpoints of the lounge area. */
package standin.backend;

final class LoungeApi {

	private LoungeApi() {
	}

	static void register() {
	}
}
