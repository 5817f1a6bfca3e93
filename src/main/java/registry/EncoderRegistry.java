/*
 * Holds an insertion-ordered list of entries, each pairing a data class with the encoder
 * registered for it.
 */
package registry;

import java.util.ArrayList;

/**
 *
 * 编码注册类
 * */
public final class EncoderRegistry {
  /**
   * Has no synchronization, unlike the sibling registries.
   */
  public final ArrayList<EncoderEntry<?>> entries = new ArrayList<>();

  public static final class EncoderEntry<T> {
    public final Class<T> dataClass;

    public final load.Encoder<T> encoder;

    public EncoderEntry(Class<T> dataClass, load.Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }

}
