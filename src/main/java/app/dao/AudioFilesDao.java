package app.dao;

import com.telsaza.telsaza.models.db.AudioFilesServerModel;

import vg.e_2;
import zg.c_2;

/**
 * A dao class for the {@link AudioFilesServerModel}
 */
public interface AudioFilesDao {
    Object insert(AudioFilesServerModel audio, c_2<? super e_2> continuation);

    Object deleteAll(c_2<? super e_2> continuation);

    /**
     * Completes with null when no row has the given id.
     */
    Object getById(int id, c_2<? super AudioFilesServerModel> continuation);
}
