/*
 * Runs the screen where a user files an appeal on an OTC order. It loads the complaint detail for
 * the order id from the launching intent, takes a description of up to 200 characters and up to
 * five evidence images, and submits them. Picked images are kept in an ordered set, copied into
 * the list adapter and uploaded one by one. Each image carries a status string that the submit
 * button reads: "2" while uploading, "0" when uploaded and "1" when the upload failed. Submitting
 * is refused while any image is still uploading, offers a retry when some failed, and otherwise
 * sends the appeal, opens the order detail screen and closes this one.
 */
package com.dalsatix.wallet.android.features.otc.order

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ComplainDetail
import com.dalsatix.wallet.android.data.model.ImageShow
import com.dalsatix.wallet.android.databinding.OtcActivityAppealBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.common.hide
import com.jaeger.library.StatusBarUtil
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import java.util.LinkedHashSet

class AppealActivity : BaseActivity() {

    /**
     * Assigned only in the success callback of the detail request; renderOrderInfo and both submit
     * success paths read it.
     */
    lateinit var detail: ComplainDetail
    /**
     * Filled from the "orderId" extra in onCreate, which start() puts there; only this class can
     * change it.
     */
    var orderId = ""
        private set

    /**
     * Its data is replaced with copies of evidenceList by updateEvidence, and the commit handler
     * treats adapter.data as the evidence to submit.
     */
    private lateinit var adapter: BaseQuickAdapter<ImageShow, DBViewHolder>

    private lateinit var binding: OtcActivityAppealBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.b(this, ContextCompat.getColor(this, R.color.bg_white))
        binding = DataBindingUtil.setContentView(this, R.layout.otc_activity_appeal)
        // Registers the image loader before the footer tile can open the picker.
        initISNav()
        // The !! throws if the activity is launched without an "orderId" extra.
        orderId = intent?.getStringExtra("orderId")!!
        initView(orderId)

    }


    fun initISNav() {
        ISNav.getInstance().init(appealImageLoader())
    }
    override fun getPageTitle() = getString(R.string.otc_complain)
    private fun initView(orderId: String) {
        // Loading stays visible and the content hidden until the detail arrives; a failed load
        // goes to loadErrorConsumer instead.
        binding.baseViewLoading!!.visibility = View.VISIBLE
        binding.svContent!!.visibility = View.GONE
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().getComplainDetail(orderId).compose(RxUtil.applySchedulers()).subscribe({
            this.detail = it
            binding.baseViewLoading!!.visibility = View.GONE
            binding.svContent!!.visibility = View.VISIBLE
            renderOrderInfo()

        },loadErrorConsumer)

        // Both sections are built right away rather than inside the callback, so they exist while
        // the detail request is still pending.
        initEvidenceContainer()
        initAppealRecordsContainer()
    }
    private fun renderOrderInfo(){
        val info = binding.appealOrderInfoLayout!!
        info.tvOrderNo.text = detail.id
        // For example, a traded amount of 100 shows as "100 " followed by the currency string.
        info.tvOrderAll.text = StringBuilder().append(detail.tradedAmount).append(" ")
            .append(getString(R.string.otc_yuan)).toString()
        info.otcOrderNum.text = StringBuilder().append(detail.tradedNum).append(" ").append(detail.coin).toString()
        info.otcTradeType.text = StringBuilder().append(detail.tradeTypeStr).append(" ").append(detail.coin).toString()
        info.otcComplainName.text = detail.complainName
    }
    /**
     * Keeps images in pick order and is what the slot count is taken from; the adapter's delete
     * callback removes from it.
     */
    private val evidenceList by lazy {
        LinkedHashSet<ImageShow>()
    }
    /**
     * Always true here, so the description field stays focusable.
     */
    private fun isEvidenceEditable():Boolean{
        return true
    }
    private fun initEvidenceContainer() {

        binding.evidenceLayout?.etDesc?.let {
            it.filters = arrayOf(InputFilter.LengthFilter(200))
            it.isFocusable = isEvidenceEditable()
            it.isFocusableInTouchMode = isEvidenceEditable()
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The commit button follows only the description: it is enabled once any text
                    // is typed, whatever the images are. It starts disabled in
                    // initAppealRecordsContainer.
                    binding.btnAppealCommit.isEnabled = !TextUtils.isEmpty(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

            })
        }

        // Picker settings; the maxNum of 5 set here is overwritten with the free slot count on
        // each footer click.
        val config = ISListConfig.Builder()
                .rememberSelected(false)
                .btnText(CtxUtil.getString3(R.string.base_upload))                      // 确定按钮文字
                .backResId(R.mipmap.base_ic_back)                  // 返回图标ResId
                .btnBgColor(CtxUtil.getColor(R.color.base_green))               // 确定按钮背景色
                .btnTextColor(CtxUtil.getColor(R.color.base_text_white))                // 确定按钮文字颜色
                .statusBarColor(CtxUtil.getColor(R.color.base_white))           // 状态栏颜色
                .titleBgColor(CtxUtil.getColor(R.color.base_white))                      // 标题栏背景色、图片选择item背景
                .title(CtxUtil.getString3(R.string.otc_appeal_image))                              // 标题
                .titleColor(CtxUtil.getColor(R.color.base_text_primary))                // titlebar文字颜色
                .needCamera(false)
                .maxNum(5)
                .build()

        // The footer reuses the image item layout as an "add" tile, so its delete, failure and
        // loading markers are hidden.
        val footView = View.inflate(this, R.layout.otc_item_upload, null)
        footView.findViewById<View>(R.id.img_upload_appeal).setBackgroundResource(R.mipmap.otc_ic_add_evidence)
        footView.findViewById<View>(R.id.img_del).hide()
        footView.findViewById<View>(R.id.fale).hide()
        footView.findViewById<View>(R.id.loading).hide()
        footView.setOnClickListener {
            if(hasRemainingSlots()){
                // For example, with 3 images held maxNum becomes 2, so the total cannot pass 5.
                // The request code 291 is matched in onActivityResult.
                config.maxNum = getRemainingSlots()
                ISNav.getInstance().toListActivity(this@AppealActivity, config, 291)
            }else{
                Toast.makeText(this@AppealActivity,R.string.otc_prompt_max_upload_limit,Toast.LENGTH_SHORT).show()
            }
        }
        // The delete callback keeps evidenceList in step with the list, so a removed image frees
        // its slot.
        adapter = appealEvidenceAdapter(this,R.layout.otc_item_upload) { evidenceList.remove(it) }
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        adapter.setFooterView(footView, 0, LinearLayout.HORIZONTAL)

        binding.evidenceLayout?.rvEvidence?.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
        binding.evidenceLayout?.rvEvidence?.adapter = adapter

    }

    /**
     * Changes go to the set first, and the adapter then gets a new list copy. The ImageShow
     * objects stay shared, so status changes made by uploadImage show up in both.
     */
    private fun updateEvidence(block: LinkedHashSet<ImageShow>.() -> Unit) {
        evidenceList.block()
        adapter.replaceData(evidenceList.toList())
    }
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results that carry data are handled.
        if (requestCode === 291 && resultCode == RESULT_OK && data != null) {
            val pathList  = data.getStringArrayListExtra("result")
            val imgList = arrayListOf<ImageShow>()
            for (path in pathList){
                imgList.add(ImageShow().apply {
                    image_url = path
                    // "2" marks an upload in progress; the commit handler refuses to submit while
                    // any image has it.
                    result = "2"
                })
            }
            if(hasRemainingSlots()){
                updateEvidence {
                    // For example, with 3 held and 4 picked, min(2, 4) = 2, so the first two are
                    // added and the set reaches 5.
                    addAll(imgList.subList(0,Math.min(getRemainingSlots(),pathList.size)).toList())
                }
                imgList.forEach {
                    uploadImage(it)
                }
            }
        }

    }

    /**
     * Updates the given object in place and redraws the whole list so the item shows its new
     * status. It is used both for first uploads and for retries.
     */
    fun uploadImage(img: ImageShow){

        val filePath = img.image_url
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().uploadFile(filePath).compose(RxUtil.applySchedulers()).subscribe ({
            img.result = "0"
            // The first returned name becomes the URL that is sent with the appeal.
            img.resultURL = it.nameList[0]
            adapter.notifyDataSetChanged()
        },{
            img.result = "1"
            adapter.notifyDataSetChanged()
        })
    }
    private fun initAppealRecordsContainer() {
        // Captured by the click listener and cleared at the start of each click that has images.
        var uploadSuccessPath = ""
        binding.btnAppealCommit.isEnabled = false
        binding.btnAppealCommit.setOnClickListener {
            val uploadFailList = LinkedHashSet<ImageShow>()
            if(adapter.data.isNotEmpty()){
                uploadSuccessPath = ""

                var stillUploading = false
                for(it in adapter.data) {
                    if("0".equals(it.result)){
                        // For example, uploaded URLs a and b give "a,b,", and the trailing comma
                        // is kept.
                        uploadSuccessPath += it.resultURL+","
                    }
                    if("1".equals(it.result)){
                        uploadFailList.add(it)
                    }
                    if("2".equals(it.result)){
                        stillUploading = true
                    }
                }
                // Any pending upload stops the submit with a toast, and nothing is sent.
                if(stillUploading){
                    Toast.makeText(this@AppealActivity,R.string.otc_upload_fail,Toast.LENGTH_SHORT).show()
                }else{
                    if(uploadFailList.isNotEmpty()){
                        val negativeText = com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel)
                        // The message is filled in with the number of failed images.
                        val content = String.format(CtxUtil.getString3(R.string.otc_upload_error_msg),uploadFailList.size)
                        val dialogData = BaseDialogInfo(content = content
                                ,negative = negativeText).apply {
                            // retry the failed uploads
                            positiveAction = View.OnClickListener {
                                // Retries upload the same objects again; each keeps status "1"
                                // until its new callback lands.
                                uploadFailList.forEach {
                                    uploadImage(it)
                                }
                                dialogRef.dialog?.dismiss()
                            }

                            negativeAction = appealRecordsCancelListener(this)
                        }
                        // Shows the two-button dialog, passing 11 as given.
                        showCustomDialog(this@AppealActivity, R.layout.dialog_2buttons, 11, dialogData)
                    }else{
                        binding.baseViewLoading!!.visibility = View.VISIBLE
                        // count().toObservable() turns the submit stream into a single emission
                        // after it completes, so navigation runs once. On error the loading view
                        // is only hidden.
                        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
                                .submitComplain(orderId,uploadSuccessPath,binding.evidenceLayout?.etDesc?.text.toString()).compose(RxUtil.applySchedulers()).count().toObservable().subscribe ({
                                    OtcOrderDetailActivity.start(this@AppealActivity,orderId,detail.tradeType)
                                    finish()
                        },{
                            binding.baseViewLoading!!.visibility = View.GONE
                        })
                    }
                }

            }else{
                // With no images, the appeal is submitted with an empty URL string and just the
                // description.
                binding.baseViewLoading!!.visibility = View.VISIBLE
                ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
                        .submitComplain(orderId,"",binding.evidenceLayout?.etDesc?.text.toString()).compose(RxUtil.applySchedulers()).count().toObservable().subscribe ({
                            OtcOrderDetailActivity.start(this@AppealActivity,orderId,detail.tradeType)
                            finish()
                },{
                    binding.baseViewLoading!!.visibility = View.GONE
                })
            }

        }
    }
    companion object{
        /**
         * Puts the "orderId" extra that onCreate requires.
         */
        fun start(context:Context,orderId:String){
            val intent = Intent(context,AppealActivity::class.java)
            intent.putExtra("orderId",orderId)
            context.startActivity(intent)
        }
    }
    private fun getRemainingSlots() :Int{
        // For example, 2 images leave 3 slots; the limit of 5 matches the picker's maxNum.
        return 5-evidenceList.size
    }
    private fun hasRemainingSlots():Boolean{
        // Becomes false once the set holds 5 images, which turns footer clicks into a toast and
        // makes picker results get ignored.
        return getRemainingSlots()>0
    }
}
