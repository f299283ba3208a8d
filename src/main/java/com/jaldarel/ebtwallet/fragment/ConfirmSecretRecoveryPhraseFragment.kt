/*
 * Runs a seed-phrase confirmation step: the mnemonic passed in arguments is split into words,
 * shuffled and shown as tappable chips, and each tap fills the next of twelve empty answer slots.
 * Two lists back the two RecyclerViews: seedList holds the shuffled chips with their selected
 * flag, and arrayList holds the twelve slots, with field i as the cursor into them. Once twelve
 * slots are filled, the joined answer is compared with the original phrase. A match enables the
 * complete-backup button; a mismatch shows a dialog whose OK clears the slots and reshuffles the
 * chips. The button hands mnemonic and password to the host through OnFragmentInteractionListener.
 */
package com.jaldarel.ebtwallet.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldarel.ebtwallet.R
import com.jaldarel.ebtwallet.adapter.ConfirmSecretPhraseAdapter
import com.jaldarel.ebtwallet.adapter.RevealSecretPhraseAdapter
import com.jaldarel.ebtwallet.databinding.FragmentConfirmSecretRecoveryPhraseBinding
import com.jaldarel.ebtwallet.fragment.base.BaseFragment
import com.jaldarel.ebtwallet.model.SeedPhraseModel
import com.jaldarel.ebtwallet.utils.MethodMaster
import com.renvavik.chipsmanager.ChipsLayoutManager
import java.util.Collections
import kotlin.jvm.JvmStatic

class ConfirmSecretRecoveryPhraseFragment : BaseFragment() {

    private var seedPhrase: String? = null
    private var password: String? = null
    private var binding: FragmentConfirmSecretRecoveryPhraseBinding? = null
    private var i = 0
    private var listener: OnFragmentInteractionListener? = null

    private var revealSecretPhraseAdapter: RevealSecretPhraseAdapter? = null
    private var confirmSecretPhraseAdapter: ConfirmSecretPhraseAdapter? = null
    /**
     * Shuffled words shown as chips; each entry's isSelected marks a chip already placed in a
     * slot.
     */
    private var seedList: ArrayList<SeedPhraseModel>? = null
    /**
     * The twelve answer slots in the order the user picked; empty slots hold a blank seedWord.
     */
    private var arrayList: ArrayList<SeedPhraseModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments may be null, so each key is read only when the bundle exists and holds it;
        // otherwise the field stays null.
        arguments.let {
            if (it != null && it.containsKey("mnemonic_code")) {
                this.seedPhrase = it.getString("mnemonic_code")
            }
            if (it != null && it.containsKey("password")) {
                this.password = it.getString("password")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmSecretRecoveryPhraseBinding.inflate(inflater, container, false)

        preset()

        return binding?.root
    }

    /**
     * Both lists must exist before the adapters are built on them, and the adapters must exist
     * before setDefaultData and stringToWords notify them.
     */
    private fun preset() {
        seedList = ArrayList()
        arrayList = ArrayList()

        binding?.let { binding ->
            activity?.let { activity ->
                seedList?.let { list ->
                    revealSecretPhraseAdapter = RevealSecretPhraseAdapter(activity, list)
                }

                // At most four chips per row, centred, with extra row breaks forced at positions
                // 2, 6 and 9.
                val manager = ChipsLayoutManager.newBuilder(activity)
                    .setChildGravity(Gravity.CENTER)
                    .setMaxViewsInRow(4)
                    .setGravityResolver { Gravity.CENTER }
                    .setRowBreaker { pos -> pos == 2 || pos == 6 || pos == 9 }
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                    .withLastRow(true)
                    .build()
                // Set the layout manager to  recyclerView
                binding.recSecretPhraseTwo.layoutManager = manager
                binding.recSecretPhraseTwo.adapter = revealSecretPhraseAdapter

                arrayList?.let { list ->
                    confirmSecretPhraseAdapter = ConfirmSecretPhraseAdapter(activity, list)
                }
                binding.recSecretPhrase.adapter = confirmSecretPhraseAdapter

                // Field i is the next empty slot in arrayList. Selecting fills slot i and moves
                // on; deselecting steps back and takes out the tapped word's slot.
                revealSecretPhraseAdapter?.setOnSeedClickListener(object :
                    RevealSecretPhraseAdapter.SetOnSeedClick {
                    override fun onSeedClick(position: Int) {
                        seedList?.let { seedList ->
                            if (seedList[position] != null) {
                                // The tap toggles the chip: an unselected chip goes into slot i,
                                // and a selected one comes back out of its slot.
                                if (!seedList[position]!!.isSelected) {
                                    seedList[position]!!.isSelected = true
                                    arrayList?.set(
                                        i,
                                        SeedPhraseModel(
                                            seedWord = seedList[position]!!.seedWord
                                        )
                                    )
                                    // The slot is marked isAdded so that deselecting can tell a
                                    // filled slot from a blank one holding the same word.
                                    arrayList?.get(i).let {
                                        it?.isAdded = true
                                    }
                                    confirmSecretPhraseAdapter?.notifyItemChanged(i)
                                    i++
                                } else {
                                    seedList[position]!!.isSelected = false
                                    // Example: slots [A,B,C,_…] with i=3. Deselecting A gives i=2,
                                    // removes index 0 and appends a blank, giving [B,C,_…] with
                                    // twelve slots again. Slot 2 is now blank and gets
                                    // isAdded=false. If the phrase repeats a word, the first
                                    // filled slot with that word is removed.
                                    i--
                                    // The tapped word's own slot goes; the words after it move up
                                    // and an empty slot closes the list.
                                    arrayList?.removeAt(arrayList!!.indexOfFirst {
                                        it.isAdded && it.seedWord == seedList[position]!!.seedWord
                                    })
                                    arrayList?.add(
                                        SeedPhraseModel(
                                            seedWord = ""
                                        )
                                    )
                                    arrayList?.get(i).let {
                                        it?.isAdded = false
                                    }
                                    confirmSecretPhraseAdapter?.notifyDataSetChanged()
                                }
                            }
                        }

                        // Twelve is the slot count created by setDefaultData, so this check runs
                        // only once every slot is filled.
                        if (i == 12) {
                            // Exact string match against the phrase as received, so its spacing
                            // must match the single-space join that wordsToString produces.
                            if (seedPhrase == wordsToString(arrayList!!)) {
                                binding.completeBackup.isEnabled = true
                                binding.completeBackup.setBackgroundResource(R.drawable.bg_button_4590fd_rad_5)
                                binding.successLayout.visibility = View.VISIBLE
                                binding.recSecretPhraseTwo.visibility = View.GONE
                            } else {
                                binding.completeBackup.isEnabled = false
                                binding.completeBackup.setBackgroundResource(R.drawable.bg_button_c6c6c6_rad_5)
                                binding.successLayout.visibility = View.GONE
                                binding.recSecretPhraseTwo.visibility = View.VISIBLE
                                MethodMaster.showSingleButtonDialog(activity,
                                    "Incorrect Seed Phrase",
                                    object : MethodMaster.OnSingleButtonDialogListener {
                                        override fun onOkBtnClick(dialog: DialogInterface) {
                                            // Resetting the cursor, blanking the slots and
                                            // rebuilding seedList from the phrase gives new,
                                            // unselected chips in a new shuffled order.
                                            i = 0
                                            setDefaultData()
                                            seedPhrase?.let { seedPhrase ->
                                                stringToWords(seedPhrase)
                                            }
                                            dialog?.dismiss()
                                        }
                                    })
                            }
                        }

                        // Redraws the tapped chip so its selected state shows; this runs after
                        // both the toggle and the check.
                        revealSecretPhraseAdapter?.notifyItemChanged(position)
                    }
                })
            }

            // Passes the unchanged mnemonic and password onward. If the host does not implement
            // the listener, the click does nothing.
            binding.completeBackup.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("mnemonic_code", seedPhrase)
                bundle.putString("password", password)
                listener?.changeFragment(5, bundle)
            }

            setDefaultData()
            seedPhrase?.let { stringToWords(it) }
        }
    }

    /**
     * Replaces the slots with twelve blank, unselected entries and redraws the slot list.
     */
    fun setDefaultData() {
        arrayList?.clear()
        // By default we will set 12 empty items
        for (i in 0..11) {
            arrayList?.add(
                SeedPhraseModel(
                    seedWord = "",
                    isSelected = false
                )
            )
        }
        confirmSecretPhraseAdapter?.notifyDataSetChanged()
    }

    /**
     * Trims only spaces and splits on single spaces. Empty pieces are skipped, so "a  b" gives the
     * words a and b.
     */
    fun stringToWords(mnemonic: String) {
        seedList?.clear()
        val trimmed = mnemonic.trim(' ')
        val words = trimmed.split(" ").toTypedArray()
        for (word in words) {
            if (word.isNotEmpty()) {
                seedList?.add(
                    SeedPhraseModel(
                        seedWord = word,
                        isAdded = false
                    )
                )

                // The list is reshuffled and redrawn after each word is added, so its final order
                // is random.
                seedList?.let { Collections.shuffle(it) }
                revealSecretPhraseAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Joins the seedWord of each slot with single spaces. The leading space is trimmed, so
     * ["a","b"] gives " a b", then "a b".
     */
    private fun wordsToString(al: ArrayList<SeedPhraseModel>): String {
        var s = ""
        for (seed in al) {
            s += " " + seed.seedWord
        }
        return s.trim()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host context implements the interface; otherwise it
        // stays null and the button's calls are skipped.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops calls to the host after detach.
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ConfirmSecretRecoveryPhraseFragment().apply {
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
