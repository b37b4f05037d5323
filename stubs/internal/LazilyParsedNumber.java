// Stand-in for Gson's LazilyParsedNumber (copy): a number kept as text, parsed by the real Gson class.
package internal;

public final class LazilyParsedNumber extends Number {
    public final com.google.gson.internal.LazilyParsedNumber value;

    public LazilyParsedNumber(String value) {
        this.value = new com.google.gson.internal.LazilyParsedNumber(value);
    }

    @Override
    public int intValue() {
        return value.intValue();
    }

    @Override
    public long longValue() {
        return value.longValue();
    }

    @Override
    public float floatValue() {
        return value.floatValue();
    }

    @Override
    public double doubleValue() {
        return value.doubleValue();
    }
}
