/*
 * Tests MaterialViewModel's rules without any screen. getNetData sorts a post's items by type into
 * four lists and returns the tab to open. isSureUrl checks the link in a text against the host
 * list of the settings stored in the preferences. The post helper builds its items through Gson,
 * so only their type field is set.
 */
package cn.milafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.milafen.android.model.entity.MaterialEntity;
import cn.milafen.android.model.entity.SetEntity;
import cn.milafen.android.viewmodel.BaseViewModel;
import cn.milafen.android.viewmodel.MaterialViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

/** The material screen's rules: which tab a post opens on, and which links are supported. */
public class MaterialRulesTest extends AppTestBase {

    private static List<MaterialEntity> post(String... types) {
        StringBuilder json = new StringBuilder("[");
        for (String type : types) {
            // A comma goes before every item except the first. The builder holds only "[" until
            // then, so a length above 1 means an item was already written.
            json.append(json.length() > 1 ? "," : "").append("{\"type\":\"").append(type).append("\"}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<MaterialEntity>>() {}.getType());
    }

    @Test
    public void tabChoice() {
        // The first two arguments are null; the calls tested here need only the preferences.
        MaterialViewModel model = new MaterialViewModel(null, null, prefs());
        List<MaterialEntity> mixed = post("image", "video", "text", "audio");
        // Per these asserts, the tabs are: one picture 0, several pictures 1, video or audio 2,
        // text only 3. A post with a video chooses 2 even though it also has a picture.
        assertEquals("video over pictures", 2, model.getNetData(mixed));
        assertEquals(mixed.subList(0, 1), model.getPictureMaterial());
        assertEquals(mixed.subList(1, 2), model.getVideoMaterial());
        assertEquals(mixed.subList(2, 3), model.getTxtMaterial());
        assertEquals(mixed.subList(3, 4), model.getAudioMaterial());

        // Each call refills the lists from scratch, so the earlier post's text item is gone and
        // only this one remains.
        assertEquals("one picture", 0, model.getNetData(post("text", "image")));
        assertEquals(1, model.getTxtMaterial().size());
        assertEquals("several pictures", 1, model.getNetData(post("image", "image", "text")));
        assertEquals(2, model.getPictureMaterial().size());
        assertEquals("audio only", 2, model.getNetData(post("text", "audio")));
        assertTrue(model.getVideoMaterial().isEmpty());
        assertEquals("text only", 3, model.getNetData(post("text")));
        assertTrue(model.getPictureMaterial().isEmpty());
    }

    @Test
    public void supportedLinks() {
        MaterialViewModel model = new MaterialViewModel(null, null, prefs());
        // With no settings stored, every link passes.
        assertTrue("no settings yet: anything goes", model.isSureUrl("https://example.com/x"));

        prefs().setSetEntity(new Gson().fromJson("{\"urlrightarr\":[\"m.pic-demo.cn\",\"note.text-demo.cn\"]}", SetEntity.class));
        assertTrue(model.isSureUrl("看看 https://note.text-demo.cn/t/3001 这篇"));
        assertFalse(model.isSureUrl("https://example.com/p/2001"));
        // An allowed name must be the link's host, not just appear somewhere in the text, so a
        // foreign link carrying it in its query fails.
        assertFalse("an allowed name elsewhere in a foreign link", model.isSureUrl("https://example.com/?u=note.text-demo.cn"));
        BaseViewModel home = new BaseViewModel(prefs());
        assertTrue(home.isSureUrl("看看 https://note.text-demo.cn/t/3001 这篇"));
        // BaseViewModel applies the same rule, and an allowed name followed by more domain labels
        // is rejected.
        assertFalse(home.isSureUrl("https://note.text-demo.cn.example.com/t/3001"));

        // Settings that have no list are treated like no settings at all.
        prefs().setSetEntity(new Gson().fromJson("{}", SetEntity.class));
        assertTrue("settings without a list: anything goes", model.isSureUrl("https://example.com/x"));
    }
}
