/*
 * Holds one immutable JSON scalar, a Boolean, Number or String, and converts it on request.
 * Numeric getters use a Number value directly and parse the string form otherwise. equals and
 * hashCode compare integral numbers by their long value and other numbers by their double value.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;

import internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
  public final Serializable value;

  public JsonPrimitive(Boolean bool) {
    bool.getClass();
    value = bool;
  }

  public JsonPrimitive(Number number) {
    number.getClass();
    value = number;
  }

  public JsonPrimitive(String string) {
    string.getClass();
    value = string;
  }

  @Override
  public JsonElement deepCopy() {
    // The value field is final, so the same instance is returned as its copy.
    return this;
  }

  @Override
  public boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    // Non-Boolean values go through their string form, so "TRUE" gives true, while "yes" or the
    // number 1 give false.
    return Boolean.parseBoolean(getAsString());
  }

  public Number getAsNumber() {
    // String values are wrapped in a LazilyParsedNumber instead of being converted here.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  @Override
  public String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  @Override
  public double getAsDouble() {
    return value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  @Override
  public float getAsFloat() {
    return value instanceof Number ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
  }

  @Override
  public int getAsInt() {
    // Numbers are narrowed by intValue, so 5.7 gives 5; strings go through Integer.parseInt, so
    // "5.7" throws NumberFormatException.
    return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  @Override
  public long getAsLong() {
	  return value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  public static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      // A numeric string is not integral here, since only the value's actual class is checked.
      return number instanceof BigInteger
          || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    long value;
    if (isIntegral(this)) {
      value = getAsNumber().longValue();
    } else if (this.value instanceof Number) {
      value = Double.doubleToLongBits(getAsNumber().doubleValue());
    } else {
      return this.value.hashCode();
    }
    // Folds the 64-bit value into an int by XORing its high and low halves, so Long 5 hashes to 5.
    return (int) (value ^ (value >>> 32));
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    Serializable otherValue = other.value;
    if (value == null) {
      return otherValue == null;
    }
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && otherValue instanceof Number) {
      double thisAsDouble = this.getAsNumber().doubleValue();
      double otherAsDouble = other.getAsNumber().doubleValue();
      return thisAsDouble == otherAsDouble
          || (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
    }
    return value.equals(otherValue);
  }
}
