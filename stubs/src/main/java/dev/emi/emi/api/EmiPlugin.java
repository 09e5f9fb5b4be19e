// Stand-in for EMI's EmiPlugin: a plugin on the "emi" entry point, called on each reload.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
