/* Stand-in backend (see Backend.java): endpoints of the orders area. */
package standin.backend;

final class OrdersApi {

	private OrdersApi() {
	}

	static void register() {
	}
}
