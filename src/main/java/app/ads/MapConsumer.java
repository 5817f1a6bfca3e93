package app.ads;

import java.util.Map;

/**
 * Callback taking a raw Map; the interface fixes no key or value types.
 */
public interface MapConsumer {
    void accept(Map map);
}
