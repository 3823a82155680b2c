/*
 * A screen that lists mission templates, lets the user pick one, and returns the choice to the
 * caller. After the layout is bound, setupViews plays the entry slide and builds one Template per
 * MISSION_TEMPLATES entry. A template is marked selected when its name appears inside
 * selectedTemplateName, or, when nothing was passed, the template with id 0 is. Done reads the
 * chosen name and id from the adapter and returns them with RESULT_OK; back finishes without
 * setting a result.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.TemplateAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.Template;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_camera_style)
public class CameraStyleActivity extends BaseActivity {

  /**
   * These result keys are non-final statics, so assigning a new value to one changes it for every
   * reader.
   */
  public static String TEMPLATE_ID_SELECTED = "TEMPLATE_ID_SELECTED";
  public static String CAMERA_STYLE = "CAMERA_STYLE";

  /**
   * Left empty or null, it selects the template with id 0.
   */
  @Extra
  String selectedTemplateName = "";

  @ViewById(R.id.recycle_view)
  RecyclerView recyclerView;

  private void initRecyclerView() {
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager layoutManagerSquare = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManagerSquare);
    ArrayList<Template> lstTemplates = new ArrayList<>();
    for (Map.Entry<Integer, String> entry : Constants.MISSION_TEMPLATES.entrySet()) {
      if (selectedTemplateName != null && !selectedTemplateName.isEmpty()) {
        // This is a substring test, not an equality check. With templates "Wide" and "Wide
        // Square", passing "Wide Square" marks both as selected.
        if (selectedTemplateName.contains(Constants.MISSION_TEMPLATES.get(entry.getKey()))) {
          lstTemplates.add(new Template(entry.getKey(), entry.getValue(), true));
        } else {
          lstTemplates.add(new Template(entry.getKey(), entry.getValue(), false));
        }
      } else {
        // with no preselection the first template (id 0) is selected
        lstTemplates.add(new Template(entry.getKey(), entry.getValue(), entry.getKey() == 0));
      }
    }

    // The list order follows the iteration order of MISSION_TEMPLATES.
    TemplateAdapter adapter = new TemplateAdapter(lstTemplates);
    recyclerView.setAdapter(adapter);
  }

  @AfterViews
  void setupViews() {
    // This entry slide is reversed in onPause.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    initRecyclerView();
  }

  @Click(R.id.img_back)
  void onBackClicked() {
    finish();
  }

  @Click(R.id.tv_done)
  void returnSelection() {
    Intent intent = new Intent();
    // Relies on the adapter set in initRecyclerView; both the name and the id come from its
    // current selection.
    String style = ((TemplateAdapter) recyclerView.getAdapter()).getSelected();
    intent.putExtra(CAMERA_STYLE, style);
    intent.putExtra(
        TEMPLATE_ID_SELECTED, ((TemplateAdapter) recyclerView.getAdapter()).getIdSelected());
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onPause() {
    // The reverse slide is applied on every pause, which covers leaving for another screen as well
    // as finishing.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    super.onPause();
  }
}
