/*
 * Stand-in for the anti-fraud SDK's device values (not served): the seed and token made for this install.
 */
package com.inno.innosdk.pb;

public class InnoValue {
    private final String innoSeed;
    private final String tk;

    InnoValue(String innoSeed, String tk) {
        this.innoSeed = innoSeed;
        this.tk = tk;
    }

    public String getInnoSeed() {
        return innoSeed;
    }

    public String getTk() {
        return tk;
    }
}
