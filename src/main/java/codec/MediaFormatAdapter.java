/*
 * Contract for rewriting a MediaFormat separately for input and output.
 */
package codec;

import android.media.MediaFormat;

/**
 * MediaFormat格式调整接口
 */
public interface MediaFormatAdapter {
    MediaFormat adjustInput(MediaFormat mediaFormat);

    MediaFormat adjustOutput(MediaFormat mediaFormat);
}
