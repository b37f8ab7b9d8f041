/*
 * Stand-in for the PayUMoney and Paytm payment gateways, billing services that can't be had on
 * this machine. It takes no money and answers every payment unpaid. Nothing in the app can set
 * it to paid; only test code does, through the private field.
 */
package payment;

public final class PaymentGateway {

    private static boolean paid = false;

    /**
     * Asks the gateway to take the amount for the order; returns whether it was paid.
     */
    public static boolean pay(String gateway, String orderId, String amount) {
        System.out.println("payment stand-in: " + gateway + " order " + orderId + " amount " + amount + (paid ? " paid" : " unpaid"));
        return paid;
    }
}
