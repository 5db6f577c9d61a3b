package unnamed;

import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;

/** What the permission guide shows for a ROM. */
public class RomGuideResources {
    /** The ROM's name as the guide names it; "" for a ROM it does not know. */
    public static String getRomTitle(int romCode) {
        // A null name is turned into "", so callers never receive null.
        String name = RomPermissionManager.getRomName(romCode);
        return name == null ? "" : name;
    }

    /** The full-screen guide layout for the ROM; every ROM shares one for now. */
    public static int getGuideLayout(int romCode) {
        // The romCode argument is not read.
        return R.layout.layout_rom_guide;
    }
}
