package unnamed;

import android.content.Context;

import com.obraren.tool.core.bus.MessageBus;

/** The app's modules; the charge service shares the battery state with whoever listens. */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    /**
     * One charge service for the whole app, created with the manager.
     */
    private final ChargeService chargeService = new ChargeService();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public ChargeService getChargeService() {
        return chargeService;
    }

    /** The battery level and charging state, posted on the message bus as "charge_state". */
    public static class ChargeService {
        public void updateChargeState(Context context, String level, boolean charging) {
            // Level "80" while charging posts "80:charging"; level is not parsed, so any text
            // passes.
            MessageBus.post("charge_state", level + (charging ? ":charging" : ":discharging"));
        }
    }
}
