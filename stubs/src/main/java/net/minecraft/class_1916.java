// Stand-in for Minecraft 1.21.1's MerchantOffers (intermediary class_1916): a list of offers.
package net.minecraft;

import java.util.ArrayList;

public class class_1916 extends ArrayList<class_1914> {
}
