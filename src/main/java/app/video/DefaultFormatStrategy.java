/*
 * Supplies the output formats used by the transcoder. Video is always re-encoded to H.264 with the
 * longer side scaled to 1280 px, at the configured bitrate, 30 fps, a one-second keyframe interval
 * and Surface input. Audio is re-encoded to AAC LC only when both an audio bitrate and a channel
 * count are given; otherwise null is returned for audio.
 */
package app.video;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

public class DefaultFormatStrategy implements MediaFormatStrategy {


    public final int videoBitrate;

    /**
     * Both default to -1 through the one-argument constructor, and -1 in either one disables the
     * audio format.
     */
    public final int audioBitrate;
    public final int audioChannels;

    /**
     * 创建默认适配格式工厂
     *
     * @param videoBitrate 视频目标码率 bps
     */
    public DefaultFormatStrategy(int videoBitrate) {
        this(videoBitrate, -1, -1);
    }

    public DefaultFormatStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }


    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {

        if (audioBitrate == -1 || audioChannels == -1) {
            return null;
        }

        // The sample rate is copied from the source track, and only the channel count and bitrate
        // come from this object.
        final MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), audioChannels);

        format.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate);

        return format;
    }

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat outputFormat) {

        // Despite its name, the parameter is the source track's format, and only its width and
        // height are read.
        int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);

        //压缩后的分辨率 竖屏长边为高 横向长边为宽
        int longSide = 1280;

        //目标分辨率
        int tarWidth;
        int tarHeight;

        //压缩比例
        if (width >= height) {
            tarWidth = longSide;
            tarHeight = longSide * height / width;
        } else {
            tarHeight = longSide;
            tarWidth = longSide * width / height;
        }
        //宽高必须为偶数
        if ((tarWidth & 1) == 1) {
            tarWidth += 1;
        }
        if ((tarHeight & 1) == 1) {
            tarHeight += 1;
        }

        final MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC,
                tarWidth, tarHeight);

        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // COLOR_FormatSurface makes the encoder take its frames from an input Surface instead of
        // byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }


}
