/*
 * Stores a kind code and three untyped arguments for a static call made later from run().
 */
package callbacks;

import android.content.Context;

import com.my.target.o_2;
import com.my.target.y8_2;

import java.util.List;

/**
 * Runs one of two actions, chosen by {@code kind}, with the stored arguments.
 */
public final class DispatchTaskRunnable implements Runnable {

    public final int kind;
    public final Object first, second, third;

    public DispatchTaskRunnable(final int kind, final Object first,
            final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Kind 0 calls l_2.a and any other value calls y8_2.c. Casts happen only at this point, so
        // mismatched arguments fail when run rather than when built.
        switch (kind) {
            case 0:
                com.my.target.l_2.a((com.my.target.l_2) first, (o_2) second, (String) third);
                break;
            default:
                y8_2.c((y8_2) first, (List) second, (Context) third);
                break;
        }
    }
}
