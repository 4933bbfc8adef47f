/*
 * Answers which transcode classes can be produced from a resource class, checking registered
 * transcoder entries under the instance lock.
 */
package app.image.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList entries = new ArrayList();

    /**
     * Pairs a transcoder with the source and target classes it converts between.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> resourceClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> resourceClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
            this.resourceClass = resourceClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }
    }

    /**
     * If the resource class already is the wanted class, that class alone is returned and no entry
     * is read. Otherwise each entry whose source accepts the resource class and whose target is
     * assignable to the wanted class adds the wanted class again. Two matching entries give a list
     * holding the wanted class twice; none gives an empty list.
     */
    public final synchronized <Z, R> List<Class<R>> findTranscodeClasses(Class<Z> resourceClass, Class<R> transcodeClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            arrayList.add(transcodeClass);
        } else {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                if (transcoderEntry.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(transcoderEntry.transcodeClass)) {
                    arrayList.add(transcodeClass);
                }
            }
        }
        return arrayList;
    }
}
