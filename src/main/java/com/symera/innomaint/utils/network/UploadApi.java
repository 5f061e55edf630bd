package com.symera.innomaint.utils.network;

import j.b0;
import j.d0;
import j.w;

import java.util.Map;

import n.r;
import n.x.j_2;
import n.x.l_2;
import n.x.o;
import n.x.q;
import n.x.x;

/**
 * 上传服务接口
 */
public interface UploadApi {


    /**
     * Both methods take headers and the target path on every call. They differ only in how the
     * file is sent.
     */
    @l_2
    @o
    f.a.e_2<r<d0>> uploadPart(@j_2 Map<String, String> headers, @x String urlPath, @q w.b_2 file);

    @o
    f.a.e_2<r<d0>> uploadBody(@j_2 Map<String, String> headers, @x String urlPath, @n.x.a b0 file);
}
