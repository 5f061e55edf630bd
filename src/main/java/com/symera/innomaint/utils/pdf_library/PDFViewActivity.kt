/*
 * Shows a PDF in a paged view, from either a local path or a remote URL passed in the "path"
 * extra. A remote URL makes RemotePdfViewPager download the file with this activity as the
 * listener, and a progress HUD stays up meanwhile. onComplete then builds a PdfPagerAdapter over
 * the resolved local file and attaches the pager, while onError only hides the HUD and toasts.
 * onDestroy closes the adapter if a pager was created.
 */
package com.symera.innomaint.utils.pdf_library

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.utils.pdf_library.adapter.PdfPagerAdapter
import com.symera.innomaint.utils.pdf_library.download.Downloader
import com.symera.innomaint.utils.pdf_library.util.PdfPathHelper
import com.symera.innomaint.utils.views.ProgressHud

class PDFViewActivity : AppCompatActivity(), Downloader.DownloadListener {
    lateinit var remotePDFViewPager: RemotePdfViewPager
    lateinit var ll_root_view: LinearLayout
    lateinit var mProgressHUD: ProgressHud
    private lateinit var toolbar: Toolbar
    private var filePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pdf_view_activity)
        toolbar = findViewById<View>(R.id.topLayout) as Toolbar
        // The "is_from" extra picks the title: 1 contract, 2 work order, 3 breakdown report, 4 PPM
        // report, 5 asset manual. A missing extra reads as 0 and takes the final else.
        if (intent.getIntExtra("is_from", 0) == 1) {
            toolbar.title = AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT")
        } else if (intent.getIntExtra("is_from", 0) == 2) {
            toolbar.title = AssistHelper.getLocalizedString(this, "ASSIST_WORK_ORDER")
        } else if (intent.getIntExtra("is_from", 0) == 3) {
            toolbar.title =
                AssistHelper.getLocalizedString(this, "ASSIST_BREAKDOWN_SERVICE_REPORT")
        } else if (intent.getIntExtra("is_from", 0) == 4) {
            toolbar.title = AssistHelper.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT")
        } else if (intent.getIntExtra("is_from", 0) == 5) {
            toolbar.title = AssistHelper.getLocalizedString(this, "ASSIST_ASSET_MANUAL")
        } else {
            toolbar.title = AssistHelper.getLocalizedString(this, "PDF View")
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing "path" extra becomes an empty string, which goes to the local branch below.
        filePath = intent?.getStringExtra("path") ?: ""

        ll_root_view = findViewById<LinearLayout>(R.id.ll_root_view)!!
        val txtSwipeHint = findViewById<TextView>(R.id.txt_swipe_hint)!!
        txtSwipeHint.text =
            AssistHelper.getLocalizedString(this, "ASSIST_SWIPE_LEFT_RIGHT_TO_SEE_NEXT_PAGE")
        // Matching the "http" prefix also accepts "https" URLs.
        if (filePath.startsWith("http")) {
            // remote file: download first, the pager is attached in onComplete
            remotePDFViewPager = RemotePdfViewPager(this, filePath, this)
            // mProgressHUD is set only in this branch, so onComplete and onError, which cancel it,
            // rely on being reached only after a remote download started here.
            mProgressHUD = ProgressHud.show(this, "", false, null)
            mProgressHUD.show()
        } else {
            // A path that defaultIfEmpty maps to "--" counts as missing. Then only a toast is
            // shown and remotePDFViewPager stays uninitialized.
            if (AppHelper.utils.defaultIfEmpty(filePath) != "--") {
                // No download listener is passed here because the file is already local.
                remotePDFViewPager = RemotePdfViewPager(this, null)
                val adapter = PdfPagerAdapter(this, filePath)
                remotePDFViewPager.setAdapter(adapter)
                ll_root_view.addView(
                    remotePDFViewPager,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            } else {
                AppHelper.utils.showToast(
                    this,
                    AssistHelper.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG")
                )
            }
        }
    }

    /**
     * Progress is ignored, so the HUD stays up until onComplete or onError.
     */
    override fun onProgress(progress: Int, total: Int) {

    }

    /**
     * The pager is filled from PdfPathHelper.resolvePdfPath(fileName), and only then added to the
     * root layout, mirroring the local branch in onCreate.
     */
    override fun onComplete(pdfPath: String, fileName: String) {
        mProgressHUD.cancel()
        val adapter = PdfPagerAdapter(this, PdfPathHelper.resolvePdfPath(fileName))
        remotePDFViewPager.setAdapter(adapter)
        ll_root_view.addView(remotePDFViewPager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Hides the HUD and shows an error toast; no pager is added.
     */
    override fun onError(e: Exception) {
        mProgressHUD.cancel()
        AppHelper.utils.showToast(
            this,
            AssistHelper.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard is needed because the pager is never created when the local path is missing.
        // Reading the lateinit field there would throw UninitializedPropertyAccessException.
        if (::remotePDFViewPager.isInitialized) {
            (remotePDFViewPager.adapter as? PdfPagerAdapter)?.close()
        }
    }

    /**
     * Up closes the screen. Returning true for every item marks all menu clicks as handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
