/*
 * Sample reader wrapper that shifts timestamps by a fixed offset: samples read get the offset
 * added and are clamped at zero, and seeks subtract it before reaching the delegate. Readiness and
 * error checks pass straight through.
 */
package app.ads;

import java.io.IOException;

public final class TimeShiftedSampleStream implements SampleReader {
    public final long offsetUs;
    public final SampleReader delegate;

    @Override
    public final int readData(FormatSlot formatHolder, SampleBuffer buffer, int flags) {
        int result = delegate.readData(formatHolder, buffer, flags);
        // -4 means a sample was read into the buffer; shift its time
        if (result == -4) {
            // With offset -500 and sample time 300, the sum -200 is clamped to 0.
            buffer.timeUs = Math.max(0L, buffer.timeUs + offsetUs);
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        delegate.maybeThrowError();
    }

    @Override
    public final int seekToUs(long timeUs) {
        // Subtracting here undoes the shift added on read; offset 500 turns a seek to 800 into a
        // delegate seek to 300.
        return delegate.seekToUs(timeUs - offsetUs);
    }

    public TimeShiftedSampleStream(SampleReader delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }
}
