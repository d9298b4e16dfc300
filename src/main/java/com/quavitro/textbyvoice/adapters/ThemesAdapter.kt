/*
 * Shows theme wallpapers as a list of images, each loaded by the drawable name in its
 * WallpapersModel. Binding resolves that name to a resource id, sets the image, and makes a tap
 * pass both the name and the loaded Drawable to ThemeListener.showBottomSheetCustom. The "k" and
 * "SET_KEY" preferences are read once from TinyDB when the adapter is built.
 */
package com.quavitro.textbyvoice.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.databinding.ThemesItemBinding
import com.quavitro.textbyvoice.interfaces.ThemeListener
import com.quavitro.textbyvoice.utils.TinyDB
import com.quavitro.textbyvoice.utils.WallpapersModel

class ThemesAdapter(
    var themesList: List<WallpapersModel>,
    var context: Context,
    var selectedItem: Int = -1,
    var selectedItemGradient: Int = -1,
    var themeListener: ThemeListener
) : RecyclerView.Adapter<ThemesAdapter.MyViewHolder>() {

    var pref = -1
    private val tinyDB: TinyDB = TinyDB(context)
    var value: String? = ""

    init {
        // These values are read only here. A preference change made after construction is not seen
        // until a new adapter is created.
        pref = tinyDB.getInt("k")
        value = tinyDB.getString("SET_KEY")
    }


    class MyViewHolder(val binding: ThemesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var themeImg: ImageView
        init {
            // The !! throws if the item layout has no view with id themeIv.
            themeImg = itemView.findViewById(R.id.themeIv)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ThemesItemBinding.inflate(LayoutInflater.from(context)))
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val drawableName = themesList[position].drawable

        // drawableName must name a drawable in this package. Otherwise getIdentifier returns 0, and
        // getDrawable(0) throws Resources.NotFoundException.
        val id = context.resources
            .getIdentifier(drawableName,
                "drawable",
                context.packageName)
        val drawable = context.resources.getDrawable(id)

        holder.themeImg.setImageDrawable(drawable)
        holder.itemView.setOnClickListener {
            // The Drawable passed on is the same instance shown in the row, not a newly loaded
            // one.
            themeListener.showBottomSheetCustom(drawableName, drawable)
        }
    }

    override fun getItemCount(): Int {
        return themesList.size
    }

}
