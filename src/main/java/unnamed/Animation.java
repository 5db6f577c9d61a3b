package unnamed;

import android.os.SystemClock;

import com.zk.adengine.lk_view.GroupElement;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * An animation of a group: key frames read from its child tags (a time attribute in ms and the
 * values the subclass names), played in a loop on the widget's clock. Between two frames the
 * values are interpolated linearly.
 */
public abstract class Animation {
    protected final GroupElement group;
    private final ArrayList<Long> times = new ArrayList<>();
    private final ArrayList<float[]> frames = new ArrayList<>();
    private boolean playing;
    /**
     * -1 means never started, so play begins from the first frame.
     */
    private long startTime = -1;
    /**
     * Time already played when last stopped, so play can resume from there.
     */
    private long pausedAt;

    protected Animation(GroupElement group) {
        this.group = group;
    }

    /** The attributes of a key frame, in the order apply takes them. */
    protected abstract String[] attributes();

    /** Moves the group to the given values. */
    protected abstract void apply(float[] values);

    /** Reads the key frames up to this animation's end tag; false for a malformed document. */
    public boolean parseAttributes(XmlPullParser parser) {
        // The parser stands on the animation's own start tag; its name marks where the frames end.
        String terminator = parser.getName();
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Every nested start tag counts as a key frame, whatever its name; missing values
                // and times read as 0.
                if (event == XmlPullParser.START_TAG) {
                    String[] names = attributes();
                    float[] values = new float[names.length];
                    for (int i = 0; i < names.length; i++) {
                        String value = parser.getAttributeValue(null, names[i]);
                        values[i] = value == null ? 0 : Float.parseFloat(value);
                    }
                    String time = parser.getAttributeValue(null, "time");
                    times.add(time == null ? 0 : Long.parseLong(time));
                    frames.add(values);
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(terminator)) {
                    // Frames must be in ascending time order, since update takes the last time as
                    // the loop's length.
                    return !frames.isEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Plays on from where it stopped. */
    public void play() {
        if (playing) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Shifts the start back by the time already played: stopped 300 ms in and resumed at 1000
        // gives a start of 700.
        startTime = startTime < 0 ? now : now - pausedAt;
        playing = true;
        group.getEngineUtil().runClock();
    }

    public void stop() {
        if (playing) {
            pausedAt = SystemClock.uptimeMillis() - startTime;
            playing = false;
        }
    }

    /** Plays from the first frame. */
    public void start() {
        stop();
        startTime = -1;
        play();
    }

    /** Applies the values for the given time; returns whether it is still playing. */
    boolean update(long now) {
        if (!playing) {
            return false;
        }
        long duration = times.get(times.size() - 1);
        // With frames at 0, 500 and 1000, 1250 ms after the start gives t = 250, halfway between
        // the first two frames.
        long t = duration <= 0 ? 0 : (now - startTime) % duration;
        int next = 0;
        // Stops at the last frame, so a t past every time holds the last frame's values.
        while (next < times.size() - 1 && times.get(next) <= t) {
            next++;
        }
        int prev = Math.max(next - 1, 0);
        long from = times.get(prev);
        long to = times.get(next);
        // Equal times jump straight to the later frame.
        float f = to == from ? 1 : (t - from) / (float) (to - from);
        float[] a = frames.get(prev);
        float[] b = frames.get(next);
        float[] values = new float[a.length];
        for (int i = 0; i < a.length; i++) {
            values[i] = a[i] + (b[i] - a[i]) * f;
        }
        apply(values);
        return true;
    }
}
