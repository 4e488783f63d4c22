// Stand-in for the Fabric crash-reporting SDK, an outside service that is not rebuilt here: it
// keeps the kits that the app sets up and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric instance;

    private final List<Object> kits;

    private Fabric(Object[] kits) {
        this.kits = Arrays.asList(kits);
    }

    /**
     * Ignores context, starts no kit and replaces the instance on each call; real Fabric sets up
     * its kits once and keeps its first instance.
     */
    public static Fabric with(Context context, Object... kits) {
        instance = new Fabric(kits);
        return instance;
    }
}
