/*
 * Checks that CollectRepository keeps a separate store of capture records for each open id, and
 * that rename and delete act on a single record. The test calls init with a user's open id before
 * each round of reads and writes. Records added under one id must not appear under another, and
 * must all be back when the first id is chosen again.
 */
package com.torrelix.operation.common.globalconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torrelix.operation.common.entities.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectRepositoryTest {

    /**
     * Only the name and the creation time are set. The double space in the time is the same form
     * TimeUtils.formatDateTime produces.
     */
    private static FileBean record(String name) {
        FileBean bean = new FileBean();
        bean.setName_collect(name);
        bean.setTime_create("2024-05-06  13:05:00");
        return bean;
    }

    /** Each user's capture records stay in that user's store; renames and deletes touch only the record given. */
    @Test
    public void recordsArePerUserAndChangedById() {
        Context app = RuntimeEnvironment.getApplication();
        CollectRepository repository = CollectRepository.getInstance();
        repository.init(app, "open-0001");
        // The apostrophe here and the double quote used in the rename check that names containing
        // quote characters are stored and read back unchanged.
        repository.addFileBean(record("泵房'一号"));
        repository.addFileBean(record("泵房二号"));

        repository.init(app, "open-0002");
        // A store opened for a new open id starts empty, even though the repository is a
        // singleton.
        assertTrue(repository.getAll().isEmpty());
        repository.addFileBean(record("别人的"));

        repository.init(app, "open-0001");
        List<FileBean> mine = repository.getAll();
        assertEquals(2, mine.size());
        // getAll lists the newest record first, so the second one added, 泵房二号, is at index 0.
        assertEquals("泵房二号", mine.get(0).getName_collect());
        assertTrue(repository.updateName(mine.get(1).getId(), "泵房\"1\""));
        assertTrue(repository.delete(mine.get(0).getId()));
        // The id was already deleted, so a second delete finds nothing and returns false instead
        // of throwing.
        assertFalse(repository.delete(mine.get(0).getId()));

        mine = repository.getAll();
        assertEquals(1, mine.size());
        assertEquals("泵房\"1\"", mine.get(0).getName_collect());
    }
}
