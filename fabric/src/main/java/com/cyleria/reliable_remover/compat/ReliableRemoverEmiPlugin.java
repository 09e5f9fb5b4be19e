package com.cyleria.reliable_remover.compat;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;

/**
 * EMI's plugin of the mod, found through the "emi" entry point. EMI calls register on each reload, before it
 * bakes its stack list, so the removal cache starts empty and the rules-changed hook is in place.
 */
public class ReliableRemoverEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        EmiBlacklistHelper.onReload();
    }
}
