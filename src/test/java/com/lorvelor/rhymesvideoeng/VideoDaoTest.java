package com.lorvelor.rhymesvideoeng;

import static org.junit.Assert.assertEquals;

import com.lorvelor.rhymesvideoeng.adapter.DB.Video;
import com.lorvelor.rhymesvideoeng.adapter.DB.VideoDao;
import com.lorvelor.rhymesvideoeng.adapter.DB.VideoRoomDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDaoTest extends AppTest {

    private static String ids(List<Video> videos) {
        StringBuilder ids = new StringBuilder();
        for (Video video : videos) {
            ids.append(video.getID()).append(':').append(video.getTITLE()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void videoTableCalls() {
        VideoDao dao = VideoRoomDatabase.getDatabase(app).videoDao();
        dao.insert(new Video("a", "A", "1", "1600000001"));
        dao.insert(new Video("b", "B", "2", "1600000003"));
        dao.insert(new Video("c", "C", "1", "1600000002"));
        assertEquals("b:B c:C a:A", ids(dao.getall()));
        assertEquals("a:A c:C", ids(dao.getList("1")));

        dao.insert(new Video("a", "A2", "1", "1600000009")); // same vid: the row is replaced
        assertEquals("a:A2 b:B c:C", ids(dao.getall()));

        dao.update(new Video("b", "B2", "1", "1600000003"));
        assertEquals("b:B2 c:C a:A2", ids(dao.getList("1")));

        dao.delete(new Video("c", null, null, null));
        assertEquals("a:A2 b:B2", ids(dao.getall()));
        assertEquals("", ids(dao.getList("2")));
    }
}
