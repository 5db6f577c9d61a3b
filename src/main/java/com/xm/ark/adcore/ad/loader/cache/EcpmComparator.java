package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public class EcpmComparator implements Comparable<EcpmComparator> {
    public final AdLoader loader;

    public EcpmComparator(AdLoader loader) {
        this.loader = loader;
    }


    @Override
    public int compareTo(EcpmComparator o) {
        if (loader == o.loader) {
            return 0;
        }

        //按ecpm降序排序，ecpm一样按哈希值排序
        if (loader.getEcpmByProperty() >  o.loader.getEcpmByProperty()) {
            return -1;
        } else if (loader.getEcpmByProperty() < o.loader.getEcpmByProperty()) {
            return 1;
        }
        return Integer.compare(loader.hashCode(), o.loader.hashCode());

    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}';
    }
}
