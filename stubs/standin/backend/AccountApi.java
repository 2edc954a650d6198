/* Stand-in backend (see Backend.java): endpoints of the account area. */
package standin.backend;

final class AccountApi {

	private AccountApi() {
	}

	static void register() {
	}
}
