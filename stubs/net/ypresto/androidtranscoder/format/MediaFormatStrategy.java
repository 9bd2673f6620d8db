// Stand-in for android-transcoder's output format strategy (net.ypresto.androidtranscoder is not served).
package net.ypresto.androidtranscoder.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {
  MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

  MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
