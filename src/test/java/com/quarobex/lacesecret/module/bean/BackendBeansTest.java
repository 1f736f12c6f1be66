/*
 * Sends real requests through OKHttpUtils to the test backend and checks both ends of each call:
 * what reached the backend (method, form fields, uploaded file) and how the served JSON is parsed
 * into the response beans. Each test serves an answer first, then starts the call. It then blocks
 * in TestBackend.await until the callback has stored a response, so the assertions run only after
 * the answer has arrived.
 */
package com.quarobex.lacesecret.module.bean;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.base.BaseJson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BackendBeansTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * This is the condition for TestBackend.await, true once a callback has stored a non-null
     * response; AtomicReference makes a value set on another thread visible to the test thread.
     */
    private static <T> Callable<Boolean> arrived(final AtomicReference<T> ref) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ref.get() != null;
            }
        };
    }

    @Test
    public void uploadSendsFileAndFieldsAndReadsCommonUploadResult() throws Exception {
        backend.serve(Constants.COMMON_UPLOAD, "{\"id\":\"7\",\"md5\":\"ab12\",\"url\":\"http://files/a.jpg\",\"props\":{\"width\":640,\"height\":480}}");
        // Three bytes are written so that the recorded file part's size can be checked as 3.
        File file = folder.newFile("a.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        final AtomicReference<BaseJson<CommonUploadResult, ?>> answer = new AtomicReference<>();

        // The values 25 and "_image" are sent as the category and fd form fields, as the
        // assertions below check.
        OKHttpUtils.commonUpload(file, 25, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                answer.set(response);
            }
        });
        TestBackend.await(arrived(answer));

        BackendStandIn.Recorded request = backend.last(Constants.COMMON_UPLOAD);
        assertEquals("POST", request.method);
        assertEquals("25", request.field("category"));
        assertEquals("_image", request.field("fd"));
        assertEquals("a.jpg", request.files.get(0).fileName);
        assertEquals(3, request.files.get(0).size);
        assertTrue(answer.get().isSuccess());
        CommonUploadResult value = answer.get().getValue();
        assertEquals("http://files/a.jpg", value.getUrl());
        assertEquals("7", value.getId());
        assertEquals(640, value.getProps().width);
        // props is read through both its getter and its public field.
        assertEquals(480, value.props.height);
    }

    @Test
    public void inventoryListIsReadAsWholeAnswer() throws Exception {
        // The answer is a bare JSON array, and JsonInventoryList's getValue returns that list
        // itself; inventory_quantity stays the string "12.5".
        backend.serve(Constants.INVENTORY_LIST, "[{\"inventory_record_id\":\"3\",\"inventory_quantity\":\"12.5\",\"notes\":\"盘点\"}]");
        final AtomicReference<JsonInventoryList> answer = new AtomicReference<>();

        OKHttpUtils.getInventoryList("9", new MyResultCallback<JsonInventoryList>() {
            @Override
            public void onResponse(JsonInventoryList response) {
                answer.set(response);
            }
        });
        TestBackend.await(arrived(answer));

        // The inventory id passed to getInventoryList is sent as the inventory_id field.
        assertEquals("9", backend.last(Constants.INVENTORY_LIST).field("inventory_id"));
        assertTrue(answer.get().isSuccess());
        JsonInventoryList.RecordList record = answer.get().getValue().get(0);
        assertEquals("3", record.inventory_record_id);
        assertEquals("12.5", record.inventory_quantity);
        assertEquals("盘点", record.notes);
    }
}
