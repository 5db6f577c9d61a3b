/*
 * Holds the positions parsed from the back end. formatIds joins their ids with commas, so ids a
 * and b give "a,b", and a null positions list gives an empty string.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

/** The position configs of the product's ads. */
public class AdData {
    public List<PositionConfigBean> positions;

    public String formatIds() {
        StringBuilder ids = new StringBuilder();
        if (positions != null) {
            for (PositionConfigBean position : positions) {
                ids.append(ids.length() == 0 ? "" : ",").append(position.positionId);
            }
        }
        return ids.toString();
    }
}
