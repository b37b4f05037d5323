/*
 * Captures a generic type either from the type argument of an anonymous subclass or from an
 * explicit Type. It canonicalizes that type once and derives the raw class and hash from the
 * canonical form, so equals and hashCode agree.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import typeutil.TypeUtils;

/**
 * TypeToken wraps a {@link Type} so that it can be deeply tested for equality.
 */
public class TypeToken<T> {

	public final Type type;
	public final int hash;
	public final Class<? super T> rawType;

	public TypeToken() {
		// Needs a subclass such as new TypeToken<List<String>>() {}; a subclass without a type
		// argument has a plain Class as its generic superclass and is rejected.
		Type superClass = this.getClass().getGenericSuperclass();
		if (superClass instanceof Class)
			throw new RuntimeException("Missing type parameter.");

		type = TypeUtils.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
		rawType = (Class<? super T>) TypeUtils.getRawType(type);
		// The hash comes from the canonical type, keeping it consistent with equals, which
		// compares canonical types.
		hash = type.hashCode();
	}

	public static TypeToken of(Class<?> type, Type... parameters) {
		// A null owner type means no enclosing type; of(List.class, String.class) builds a token
		// for List<String>.
		return new TypeToken<>(new TypeUtils.SimpleParameterizedType(null, type, parameters));
	}

	public TypeToken(Type type) {
		Objects.requireNonNull(type);
		this.type = TypeUtils.canonicalize(type);
		rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
		hash = this.type.hashCode();
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof TypeToken && TypeUtils.typesEqual(type, ((TypeToken) other).type);
	}

	@Override
	public final int hashCode() {
		return hash;
	}

	@Override
	public final String toString() {
		return TypeUtils.typeToString(type);
	}
}
