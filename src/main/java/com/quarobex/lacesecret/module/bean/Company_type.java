package com.quarobex.lacesecret.module.bean;

/**
 * Company kinds by their numeric company_type. QuavivioUtils groups them: factory is A, trade and
 * storefront are B, designer and garment are C (4 and up).
 */
public enum Company_type {
    factory(1), trade(2), storefront(3), designer(4), garment(5);

    private final int value;

    Company_type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
