// Stand-in for the host framework (com.cs.master) that loads this plug-in; the game ships the real one.
package com.cs.master.entity;

public class CSMasterConfig {
    private boolean landscape;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
