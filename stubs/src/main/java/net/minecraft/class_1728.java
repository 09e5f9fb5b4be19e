// Stand-in for Minecraft 1.21.1's MerchantMenu (intermediary class_1728): shows a merchant's offers.
package net.minecraft;

public class class_1728 extends class_1703 {
    private final class_1916 offers;

    // Stand-in-only constructor: the trader's offers.
    public class_1728(class_1916 offers) {
        this.offers = offers;
    }

    public class_1916 method_17438() {
        return offers;
    }
}
