/*
 * Combines two channel interfaces and holds one shared Defaults instance, whose defaultBuffer is
 * computed once, during class initialization, from the named key and three numbers.
 */
package channel;

import channel.m_2;
import channel.q;

public interface ChannelDefaults<E> extends q<E>, m_2<E> {
    public static final Defaults instance = Defaults.instance;
    public static final class Defaults {
        public static final Defaults instance = new Defaults();
        public static final int defaultBuffer = rb.a_2.t(
                "kotlinx.coroutines.channels.defaultBuffer",
                64,
                1,
                2147483646);
    }
}
