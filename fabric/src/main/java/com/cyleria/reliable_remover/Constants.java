/*
 * Holds the mod id and the one logger the config classes report through.
 */
package com.cyleria.reliable_remover;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "reliable_remover";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
}
