/* Stand-in backend (see Backend.java): endpoints of the dynamic area. */
package standin.backend;

final class DynamicApi {

	private DynamicApi() {
	}

	static void register() {
	}
}
