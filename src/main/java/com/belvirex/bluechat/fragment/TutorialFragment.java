/*
 * Shows one page of a five-step tutorial. newInstance stores the page index in the fragment's
 * arguments, onCreateView inflates the data-bound layout, and onViewCreated reads the index back
 * and sets that page's image and step text.
 */
package com.belvirex.bluechat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.belvirex.bluechat.R;
import com.belvirex.bluechat.databinding.FragmentTutorialBinding;

public class TutorialFragment extends Fragment {

    /**
     * Number of pages, matching the indexes 0 to 4 handled by the switch in onViewCreated.
     */
    public static final int PAGE_COUNT = 5;

    /**
     * Bundle key under which newInstance stores the page index and onViewCreated reads it back.
     */
    private static final String NUM_PAGE = "NUM_PAGE";

    /**
     * Read from the arguments bundle, which a fragment the system rebuilds with the no-arg
     * constructor gets back.
     */
    private int numPage;

    /**
     * Passes the index through the arguments bundle rather than a constructor parameter, so it
     * survives the fragment being recreated; expects 0 to 4.
     */
    public static TutorialFragment newInstance(int numPage) {
        TutorialFragment pageFragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt(NUM_PAGE, numPage);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    private FragmentTutorialBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException for a fragment made without arguments, so
        // pages must come from newInstance.
        numPage = requireArguments().getInt(NUM_PAGE);

        // An index outside 0 to 4 matches no case and leaves the image and text as the layout
        // inflated them.
        switch (numPage) {
            case 0:
                binding.ivImage.setImageResource(R.drawable.sw_5_p_tut_1);
                binding.tvText.setText("Step 1:" + "\n" + "To start the connection,\n" +
                        "install the app from Google\n" +
                        "Play on your smartwatch");
                break;
            case 1:
                binding.ivImage.setImageResource(R.drawable.sw_5_p_tut_2);
                binding.tvText.setText("Step 2:" + "\n" + "Enable Bluetooth\n" +
                        "Bluetooth on your \n" +
                        "Smartwatch");
                break;
            case 2:
                binding.ivImage.setImageResource(R.drawable.sw_5_p_tut_3);
                binding.tvText.setText("Step 3:" + "\n" + "Turn on discovery to make\n" +
                        "your watch visible");
                break;
            case 3:
                binding.ivImage.setImageResource(R.drawable.sw_5_p_tut_4);
                binding.tvText.setText("Step 4:" + "\n" + "\u0421onnect your watch with\n" +
                        "your phone using a QR\n" +
                        "code with one click");
                break;
            case 4:
                binding.ivImage.setImageResource(R.drawable.sw_5_p_tut_5);
                binding.tvText.setText("Step 5:" + "\n" + "Congratulations, your\n" +
                        "devices are connected!");
                break;
        }
    }
}
