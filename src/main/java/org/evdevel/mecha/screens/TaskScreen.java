/*
 * Builds the task screen with a six-entry task list on the left and a detail panel on the right
 * that shows the chosen task's description, target and reward. build() must call getLeft() before
 * getRight(), because getLeft() fills the tasks list from taskMap and getRight() reads
 * tasks.get(0) to seed its labels. After that, a list selection calls updateTaskInfo, which uses
 * the same index into both tasks and taskRewards. Both of those hold six entries.
 */
package org.evdevel.mecha.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseHomeScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.evdevel.adapter.TaskAdapter;
import org.evdevel.mecha.Division;
import org.evdevel.mecha.ListView;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.entity2.Task;
import org.evdevel.mecha.utils.Singleton;
import org.evdevel.mecha.vo.TaskInfo;

public class TaskScreen extends BaseHomeScreen {
	/**
	 * Task data keyed by task number starting at 1; getLeft() reads keys 1 to 6.
	 */
	private Map<Integer, TaskInfo> taskMap;
	private TaskAdapter adapter;
	
	private Division currentTask;
	
	
	private Label descLabel;	//任务描述
	private Label targetLabel;	//任务目标
	private Label rewardLabel;	//任务奖励
	
	
	
	private List<TaskInfo> tasks;
	/**
	 * Reward text per list index, shown directly in rewardLabel; it must keep at least as many
	 * entries as the list has rows.
	 */
	private String[] taskRewards = 
		new String[]{
			"3200金币 破坏力芯片1个",
			"5400金币 破坏力芯片1个",
			"8000金币 机动性芯片1个",
			"10800金币 灵活性芯片1个",
			"12200金币 防护芯片1个",
			"23000金币 均衡性芯片1个"
		};
	@Override
	protected void loadData() {
		
	}

	@Override
	protected void build() {
		super.build();
		// taskMap must be set here, before getLeft() reads it; a missing key among 1 to 6 would
		// fail on getTaskname().
		taskMap = PubAssets.tasks.getTasksMap();
		setTitle(LoadHomeAssets.task_font);
		getLeft();
		getRight();
		
	}
	private void getRight() {
		Group rightGroup = new Group();
		Image rightbkImage = new Image(LoadHomeAssets.taskbk_right);
		rightbkImage.setPosition(370, 35);
		rightGroup.addActor(rightbkImage);
		
		// Seven rectangles as {x, y, width, height}; odd indexes 1, 3 and 5 become section headers
		// and 2, 4 and 6 hold the description, target and reward labels below them.
		int[][] frameBounds = {{412,426,490,51},{412,395,490,33},{412,256,490,141},{412,225,490,33},{412,145,490,82},{412,114,490,33},{412,35,490,81}};
		
		Division[] frame = new Division[frameBounds.length];
		for (int i = 0; i < frameBounds.length; i++) {
			Division frameDivision = new Division();
			frameDivision.setPosition(frameBounds[i][0], frameBounds[i][1]);
			frameDivision.setSize(frameBounds[i][2], frameBounds[i][3]);
			frame[i] = frameDivision;
			rightGroup.addActor(frame[i]);
		}
		/*---------------------------标题--------------------------------*/
		frame[1].add(new Image(new TextureRegionDrawable(LoadHomeAssets.task_image[0])),true);
		// Each header gets a title image from task_image (indexes 0 to 2) and the shared title
		// background.
		frame[1].setBackground(new TextureRegionDrawable(LoadHomeAssets.taskbk_titlebk));
		
		frame[3].add(new Image(new TextureRegionDrawable(LoadHomeAssets.task_image[1])),true);
		frame[3].setBackground(new TextureRegionDrawable(LoadHomeAssets.taskbk_titlebk));
		
		frame[5].add(new Image(new TextureRegionDrawable(LoadHomeAssets.task_image[2])),true);
		frame[5].setBackground(new TextureRegionDrawable(LoadHomeAssets.taskbk_titlebk));
		
		/*---------------------------说明内容--------------------------------*/
		descLabel = new Label(tasks.get(0).getTaskdesc(), Assets.fontStyle);
		// Only the description label gets a fixed width of 450 before wrapping.
		descLabel.setWidth(450);
		descLabel.setWrap(true);
		
		targetLabel = new Label(tasks.get(0).getTasktarget(), Assets.fontStyle);
		targetLabel.setWrap(true);
		
		rewardLabel = new Label(taskRewards[0], Assets.fontStyle);
		rewardLabel.setWrap(true);
		
		//add
		frame[2].add(descLabel,true);
		// Target and reward labels go into frames 4 and 6 under the headers in frames 3 and 5.
		frame[4].add(targetLabel,true);
		frame[6].add(rewardLabel,true);
		
		gameLayout.addActor(rightGroup);
	}
	private void getLeft() {
		//定位
		Division frameDivision = new Division(LoadHomeAssets.taskbk_left);
		frameDivision.setPosition(40, 35);
		frameDivision.setSize(333, 413);
		// A fresh list is filled in step with the adapter, so list row i and tasks.get(i) describe
		// the same task.
		tasks = new ArrayList<TaskInfo>();
		/*---------------ListView------------start------------------*/
		ListView listView = new ListView(320,410,-2);
		listView.setSelect(true);
		adapter = new TaskAdapter();
		// The user's highest task count decides the status text: with a value of 3, rows 0 to 2
		// show as completed and rows 3 to 5 as not completed; 0 marks every row not completed.
		int user_max_task = Singleton.getIntance().getUserInfo().getUser_max_task();
		for (int i = 0; i < 6; i++) {
			Task task = new Task();
			// List index i maps to map key i + 1, so row 0 shows task 1.
			TaskInfo taskInfo = taskMap.get(i+1);
			task.setContent(taskInfo.getTaskname());
			if(i<user_max_task){
				task.setStated("已完成");
			}else{
				task.setStated("未完成");
			}
			adapter.addItem(task);
			tasks.add(taskInfo);
		}
		listView.setAdapter(adapter);
		frameDivision.add(listView).padTop(25);
		listView.setSelectModel(true);
		// Selection indexes match tasks and taskRewards, so the click forwards the index
		// unchanged.
		listView.setListViewSelectedIndex(new ListView.ListViewSelectedIndex() {
			@Override
			public void click(int index) {
				System.out.println(index);
				updateTaskInfo(index);
			}
		});
		
		gameLayout.addActor(frameDivision);
	}
	/**
	 * Relies on getRight() having created the three labels; an index outside 0 to 5 would fail on
	 * either lookup.
	 */
	private void updateTaskInfo(int index) {
		descLabel.setText(tasks.get(index).getTaskdesc());
		targetLabel.setText(tasks.get(index).getTasktarget());
		rewardLabel.setText(taskRewards[index]);
	}

}
